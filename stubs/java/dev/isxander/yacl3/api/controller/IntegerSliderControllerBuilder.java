// Replacement for YetAnotherConfigLib's integer slider.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class IntegerSliderControllerBuilder extends SliderControllerBuilder<Integer> {
    /**
     * Drops the option, which YetAnotherConfigLib's builder keeps.
     */
    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    @Override
    protected Integer of(double value) {
        return (int) Math.round(value);
    }

    @Override
    public String format(Integer value) {
        return value.toString();
    }
}
