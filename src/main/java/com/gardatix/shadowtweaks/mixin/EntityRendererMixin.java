package com.gardatix.shadowtweaks.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.gardatix.shadowtweaks.ShadowTweaks;

import net.minecraft.class_10017;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adjusts the entity shadow drawn in {@code class_897#method_72979}. Three
 * independent tweaks: radius scale (via {@code method_55831}), opacity (via
 * {@code method_65247}), and shadow-render distance (the {@code 256.0} squared-
 * distance constant).
 *
 * Radius intercepts {@code method_55831} directly; opacity intercepts {@code method_65247}
 * directly; distance intercepts {@code @At("CONSTANT")} with {@code doubleValue = 256.0}.
 */
@Mixin(class_897.class)
public abstract class EntityRendererMixin {

    @ModifyExpressionValue(
            method = "method_72979(Lnet/minecraft/class_10017;Lnet/minecraft/class_310;Lnet/minecraft/class_1937;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_897;method_55831(Lnet/minecraft/class_10017;)F")
    )
    private float shadowtweaks$radius(float original, class_10017 state, class_310 client, class_1937 world) {
        // When inactive, every tweak returns the original value unchanged.
        if (!ShadowTweaks.active()) return original;
        // A state rejected by shows() gets radius 0 and so no shadow. This check comes before the
        // scale, so it applies even when the scale is 1.
        if (!ShadowTweaks.shows(state.field_58171)) return 0.0F;
        // Clamped to 0..3. For example, an original radius of 0.5 with scale 1.5 gives 0.75.
        float s = ShadowTweaks.clamp(ShadowTweaks.scale, 0.0F, 3.0F);
        return s == 1.0F ? original : original * s;
    }

    @ModifyExpressionValue(
            method = "method_72979(Lnet/minecraft/class_10017;Lnet/minecraft/class_310;Lnet/minecraft/class_1937;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_897;method_65247(Lnet/minecraft/class_10017;)F")
    )
    private float shadowtweaks$opacity(float original, class_10017 state, class_310 client, class_1937 world) {
        if (!ShadowTweaks.active()) return original;
        // Clamped to 0..1, so opacity can only be reduced. 0.5 halves it.
        float o = ShadowTweaks.clamp(ShadowTweaks.opacity, 0.0F, 1.0F);
        return o == 1.0F ? original : original * o;
    }

    @ModifyExpressionValue(
            method = "method_72979(Lnet/minecraft/class_10017;Lnet/minecraft/class_310;Lnet/minecraft/class_1937;)V",
            at = @At(value = "CONSTANT", args = "doubleValue=256.0")
    )
    private double shadowtweaks$distance(double original, class_10017 state, class_310 client, class_1937 world) {
        if (!ShadowTweaks.active()) return original;
        // Clamped to 4..64, so the squared threshold ranges from 16.0 to 4096.0. For example, 32
        // gives 1024.0.
        int d = ShadowTweaks.clampInt(ShadowTweaks.distance, 4, 64);
        // 256.0 is 16 squared, so a distance of 16 keeps the original value
        return d == 16 ? original : d * d;
    }
}
