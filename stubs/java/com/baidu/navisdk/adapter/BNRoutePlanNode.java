package com.baidu.navisdk.adapter;

/**
 * Stand-in of the Baidu navigation SDK (not the real SDK): lets the project's code run.
 * 算路的一个节点（起点、终点）。
 */
public class BNRoutePlanNode {
    private final double latitude;
    private final double longitude;
    private final int coordinateType;
    private final String name;
    private final String description;

    private BNRoutePlanNode(Builder builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
        coordinateType = builder.coordinateType;
        name = builder.name;
        description = builder.description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder {
        private double latitude;
        private double longitude;
        private int coordinateType;
        private String name;
        private String description;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder coordinateType(int coordinateType) {
            this.coordinateType = coordinateType;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public BNRoutePlanNode build() {
            return new BNRoutePlanNode(this);
        }
    }
}
