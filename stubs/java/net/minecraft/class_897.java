// Stand-in for Minecraft's entity renderer: only its shadow step.
package net.minecraft;

public class class_897 {
    private final float shadowRadius;
    private final float shadowOpacity;

    public class_897(float shadowRadius, float shadowOpacity) {
        this.shadowRadius = shadowRadius;
        this.shadowOpacity = shadowOpacity;
    }

    protected float method_55831(class_10017 state) {
        return shadowRadius;
    }

    protected float method_65247(class_10017 state) {
        return shadowOpacity;
    }

    /** Sets the state's shadow, or none (radius and opacity 0), fading it out up to 16 blocks away. */
    public void method_72979(class_10017 state, class_310 client, class_1937 world) {
        state.shadowRadius = 0.0F;
        state.shadowOpacity = 0.0F;
        float radius = method_55831(state);
        if (radius > 0.0F) {
            float opacity = (float) ((1.0 - state.squaredDistanceToCamera / 256.0) * method_65247(state));
            if (opacity > 0.0F) {
                state.shadowRadius = radius;
                state.shadowOpacity = opacity;
            }
        }
    }
}
