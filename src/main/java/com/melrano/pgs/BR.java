/*
 * Integer IDs for bindable variable names, mapped back to strings by DataBinderMapperImpl.
 */
package com.melrano.pgs;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int activity = 2;

  public static final int pdBean = 3;

  public static final int bean = 4;
}
