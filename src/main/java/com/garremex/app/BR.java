/*
 * Integer ids for bindable names, which DataBinderMapperImpl maps back to strings.
 */
package com.garremex.app;

public class BR {
    public static final int _all = 0;
    public static final int post = 1;
    public static final int viewModel = 2;
    public static final int radio = 3;
}
