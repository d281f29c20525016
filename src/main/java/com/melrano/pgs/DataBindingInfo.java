/*
 * Empty class in the app package, declaring no fields or methods.
 */
package com.melrano.pgs;

public class DataBindingInfo {
}
