// Replacement for YetAnotherConfigLib's controller: what the user may set, and how it shows.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    /** The value that the control takes when the user asks for this one. */
    T accept(T value);

    String format(T value);
}
