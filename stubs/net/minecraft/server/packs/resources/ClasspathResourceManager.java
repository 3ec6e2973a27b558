// Stand-in for Minecraft 1.21.1's pack-backed resource manager and reload instance: one pack, the classpath's data/ or assets/.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.InactiveProfiler;

public class ClasspathResourceManager implements ResourceManager {
    private final String root;
    private final ClassLoader loader;
    // Every file under root/, as "namespace/path".
    private final Set<String> files = new TreeSet<>();

    public ClasspathResourceManager(String root) {
        this.root = root;
        this.loader = ClasspathResourceManager.class.getClassLoader();
        try {
            for (URL url : Collections.list(loader.getResources(root))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream()
                            .map(e -> e.getName()).filter(n -> n.startsWith(root + "/") && !n.endsWith("/"))
                            .forEach(n -> files.add(n.substring(root.length() + 1)));
                } else {
                    Path base = Path.of(url.toURI());
                    try (Stream<Path> walk = Files.walk(base)) {
                        walk.filter(Files::isRegularFile).forEach(p -> files.add(base.relativize(p).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        URL url = loader.getResource(root + "/" + location.getNamespace() + "/" + location.getPath());
        return url == null ? Optional.empty() : Optional.of(new Resource(url::openStream));
    }

    @Override
    public Set<String> getNamespaces() {
        Set<String> out = new TreeSet<>();
        files.forEach(f -> out.add(f.substring(0, f.indexOf('/'))));
        return out;
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        // Entries come in namespace-then-path order from the file set, while the game returns them
        // sorted by ResourceLocation, which compares path first.
        Map<ResourceLocation, Resource> out = new LinkedHashMap<>();
        for (String f : files) {
            int slash = f.indexOf('/');
            if (slash < 0 || !f.startsWith(path + "/", slash + 1)) { continue; }
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(f.substring(0, slash), f.substring(slash + 1));
            if (filter.test(id)) { out.put(id, getResource(id).orElseThrow()); }
        }
        return out;
    }

    // Runs the listeners one after another on this thread, as a reload would, and waits for each.
    public void reload(List<PreparableReloadListener> listeners) {
        PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> wait(T value) { return CompletableFuture.completedFuture(value); }
        };
        for (PreparableReloadListener listener : listeners) {
            listener.reload(barrier, this, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE, Runnable::run, Runnable::run).join();
        }
    }
}
