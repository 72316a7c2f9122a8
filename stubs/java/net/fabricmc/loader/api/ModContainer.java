// Stand-in for Fabric Loader's mod container, from a fabric.mod.json.
package net.fabricmc.loader.api;

public record ModContainer(Metadata getMetadata) {
    public record Metadata(String getName, String getDescription, Version getVersion) {
    }

    public record Version(String getFriendlyString) {
    }
}
