// Stand-in for Minecraft (the host).
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    /** One instance per name, loaded from its file on first use when there is one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = folder.resolve(key + ".dat");
            if (!Files.exists(file)) {
                return create.get();
            }
            CompoundTag tag = new CompoundTag();
            try (Reader in = Files.newBufferedReader(file)) {
                tag.values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return load.apply(tag);
        });
    }

    public void save() throws IOException {
        for (String name : cache.keySet()) {
            SavedData data = cache.get(name);
            if (data.dirty) {
                Files.createDirectories(folder);
                try (Writer out = Files.newBufferedWriter(folder.resolve(name + ".dat"))) {
                    // Writes Java properties text, where Minecraft writes compressed NBT.
                    data.m_7176_(new CompoundTag()).values.store(out, null);
                }
                data.dirty = false;
            }
        }
    }
}
