/*
 * Exposes a single permission name as a string constant inside a nested permission class.
 */
package com.cytavel.MakeSushiCake.tongshuo;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN="com.cytavel.MakeSushiCake.tongshuo.openadsdk.permission.TT_PANGOLIN";
    }
}
