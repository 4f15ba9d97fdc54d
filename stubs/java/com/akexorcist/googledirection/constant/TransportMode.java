// Stand-in for GoogleDirectionLibrary 1.1.x (com.akexorcist.googledirection.constant.TransportMode).
package com.akexorcist.googledirection.constant;

public class TransportMode {
    public static final String DRIVING = "driving";
}
