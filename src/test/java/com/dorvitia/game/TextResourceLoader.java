package com.dorvitia.game;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads one class of the game anew and gives it the text below in place of one resource: for the
 * files that the game reads from a fixed path.
 */
public class TextResourceLoader extends ClassLoader {

    private final String className, resource;
    private final byte[] text;

    /** @param resource the resource's name as the class asks for it, without the leading / */
    public TextResourceLoader(String className, String resource, String text) {
        // Every other class comes from the parent, so it shares its statics with the rest of the
        // test.
        super(TextResourceLoader.class.getClassLoader());
        this.className = className;
        this.resource = resource;
        this.text = text.getBytes(StandardCharsets.UTF_8);
    }

    /** the class, loaded anew */
    public Class<?> load() throws ClassNotFoundException {
        return loadClass(className);
    }

    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only the named class is defined here, so that it asks this loader for its resources.
        if (!name.equals(className))
            return super.loadClass(name, resolve);
        Class<?> loaded = findLoadedClass(name);
        // Defining the same name twice in one loader throws a LinkageError.
        if (loaded != null)
            return loaded;
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            byte[] bytes = in.readAllBytes();
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public InputStream getResourceAsStream(String name) {
        // Class.getResourceAsStream strips the leading / before it asks the loader.
        return name.equals(resource) ? new ByteArrayInputStream(text) : super.getResourceAsStream(name);
    }
}
