// Replacement for YetAnotherConfigLib's slider controllers: keeps a value in range and on the step.
package dev.isxander.yacl3.api.controller;

public abstract class SliderControllerBuilder<T extends Number> implements ControllerBuilder<T> {
    private double min;
    private double max;
    private double step;

    public SliderControllerBuilder<T> range(T min, T max) {
        this.min = min.doubleValue();
        this.max = max.doubleValue();
        return this;
    }

    public SliderControllerBuilder<T> step(T step) {
        this.step = step.doubleValue();
        return this;
    }

    @Override
    public T accept(T value) {
        return of(Math.max(min, Math.min(max, min + Math.round((value.doubleValue() - min) / step) * step)));
    }

    protected abstract T of(double value);
}
