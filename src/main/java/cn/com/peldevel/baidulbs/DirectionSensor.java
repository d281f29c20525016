/*
 * Turns sensor readings into a compass heading in degrees for a single listener. start registers
 * the accelerometer and magnetometer together, or the orientation sensor alone when either is
 * missing. onSensorChanged stores accelerometer vectors and computes a heading on each
 * magnetometer event once a gravity vector is known. stop unregisters every sensor and clears the
 * has-flags.
 */
package cn.com.peldevel.baidulbs;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 内容摘要：方向传感器.
 * 由加速度计和磁场传感器算出手机朝向（顺时针，0-360，0 为正北）；没有这两个传感器时用方向传感器.
 * 朝向变化超过 1 度才回调.
 */
public class DirectionSensor implements SensorEventListener {
    private final SensorManager mSensorManager;
    private OnOrientationListener mOnOrientationListener;
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    private boolean mHasGravity, mHasGeomagnetic;
    /**
     * NaN until the first heading is reported, so that first heading always passes the change
     * filter; stop does not reset it.
     */
    private float mLastBearing = Float.NaN;

    public DirectionSensor(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.mOnOrientationListener = onOrientationListener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        if (mSensorManager == null) {
            return;
        }
        Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null && magnetic != null) {
            mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        } else {
            Sensor orientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (orientation != null) {
                mSensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // After this, the next start must see a fresh accelerometer reading before any heading is
        // computed.
        mHasGravity = false;
        mHasGeomagnetic = false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        float bearing;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                bearing = event.values[0];
                break;
            case Sensor.TYPE_ACCELEROMETER:
                System.arraycopy(event.values, 0, mGravity, 0, 3);
                mHasGravity = true;
                return;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, mGeomagnetic, 0, 3);
                mHasGeomagnetic = true;
                if (!mHasGravity) {
                    return;
                }
                float[] rotation = new float[9];
                // getRotationMatrix returns false when the two vectors give no usable rotation,
                // such as in free fall; that sample is dropped.
                if (!SensorManager.getRotationMatrix(rotation, null, mGravity, mGeomagnetic)) {
                    return;
                }
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotation, orientation);
                // Azimuth arrives in radians from -π to π. Adding 360 before % 360 maps it onto 0
                // to 360: -0.5 rad is -28.6°, which becomes 331.4°.
                bearing = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
                break;
            default:
                return;
        }
        // This is a plain difference of the two values: with a last heading of 90.0, a new 90.7 is
        // dropped and 91.2 is reported.
        if (!Float.isNaN(mLastBearing) && Math.abs(bearing - mLastBearing) < 1) {
            return;
        }
        mLastBearing = bearing;
        if (mOnOrientationListener != null) {
            mOnOrientationListener.onOrientationChanged(bearing);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float bearing);
    }
}
