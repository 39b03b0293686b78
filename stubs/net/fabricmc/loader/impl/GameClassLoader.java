package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Fabric Loader's game class loader, set as the JVM's system class loader
 * (-Djava.system.class.loader). Classes that name game types are defined here, child-first, from
 * the class path's bytes passed through the Mixin transformer; everything else (the JDK,
 * libraries, this loader) stays with the parent.
 */
public class GameClassLoader extends ClassLoader {

    private static final String[] CHILD_FIRST = {"net.minecraft.", "dev.galrilia.", "net.fabricmc.fabric.", "com.terraformersmc."};

    static {
        registerAsParallelCapable();
    }

    public GameClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        boolean childFirst = false;
        for (String prefix : CHILD_FIRST) {
            childFirst |= name.startsWith(prefix);
        }
        if (!childFirst) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) {
                        throw new ClassNotFoundException(name);
                    }
                    bytes = MixinService.transform(name, in.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }
}
