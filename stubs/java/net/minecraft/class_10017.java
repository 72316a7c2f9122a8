// Stand-in for Minecraft's entity render state.
package net.minecraft;

public class class_10017 {
    public class_1299<?> field_58171;
    public double squaredDistanceToCamera;
    public float shadowRadius;
    public float shadowOpacity;
}
