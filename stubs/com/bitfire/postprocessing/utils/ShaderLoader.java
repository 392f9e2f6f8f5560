// Stand-in for com.bitfire.postprocessing.utils: loads no shaders, only keeps the base path.
package com.bitfire.postprocessing.utils;

public class ShaderLoader {
    public static String BasePath = "";
}
