// Stand-in for LumiLib's settings page, written from its callers.
package com.gardatix.lumilib.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public record SettingsPage(String modId, List<Entry<?>> entries, Runnable saveAction) {
    public record Entry<T>(String kind, String key, Supplier<T> getter, Consumer<T> setter, T defaultValue,
                           UnaryOperator<T> range) {
        public void set(T value) {
            setter.accept(range.apply(value));
        }

        public void reset() {
            set(defaultValue);
        }

        @Override
        public String toString() {
            return getter == null ? kind + " " + key : "  " + key + ": " + getter.get();
        }
    }

    public static Builder builder(String modId) {
        return new Builder(modId);
    }

    @SuppressWarnings("unchecked")
    public <T> Entry<T> entry(String key) {
        return (Entry<T>) entries.stream().filter(e -> e.key().equals(key)).findFirst().orElseThrow();
    }

    public void save() {
        saveAction.run();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("Settings of " + modId);
        entries.forEach(entry -> out.append('\n').append(entry));
        return out.toString();
    }

    private static double onStep(double value, double min, double max, double step) {
        return Math.max(min, Math.min(max, min + Math.round((value - min) / step) * step));
    }

    public static final class Builder {
        private final String modId;
        private final List<Entry<?>> entries = new ArrayList<>();
        private Runnable saveAction = () -> {};

        private Builder(String modId) {
            this.modId = modId;
        }

        private <T> Builder add(String kind, String key, Supplier<T> getter, Consumer<T> setter, T defaultValue,
                                UnaryOperator<T> range) {
            entries.add(new Entry<>(kind, key, getter, setter, defaultValue, range));
            return this;
        }

        public Builder section(String key) {
            return add("section", key, null, null, null, null);
        }

        public Builder warning(String key) {
            return add("warning", key, null, null, null, null);
        }

        public Builder toggle(String key, Supplier<Boolean> getter, Consumer<Boolean> setter, boolean defaultValue) {
            return add("toggle", key, getter, setter, defaultValue, value -> value);
        }

        public Builder slider(String key, float min, float max, float step,
                              Supplier<Float> getter, Consumer<Float> setter, float defaultValue) {
            return add("slider", key, getter, setter, defaultValue, value -> (float) onStep(value, min, max, step));
        }

        public Builder intSlider(String key, int min, int max, int step,
                                 Supplier<Integer> getter, Consumer<Integer> setter, int defaultValue) {
            return add("slider", key, getter, setter, defaultValue,
                    value -> (int) Math.round(onStep(value, min, max, step)));
        }

        public Builder save(Runnable saveAction) {
            this.saveAction = saveAction;
            return this;
        }

        public SettingsPage build() {
            return new SettingsPage(modId, entries, saveAction);
        }
    }
}
