// Replacement for YetAnotherConfigLib's float slider.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class FloatSliderControllerBuilder extends SliderControllerBuilder<Float> {
    /**
     * Drops the option, which YetAnotherConfigLib's builder keeps.
     */
    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    @Override
    protected Float of(double value) {
        return (float) value;
    }

    @Override
    public String format(Float value) {
        return String.format("%.2f", value);
    }
}
