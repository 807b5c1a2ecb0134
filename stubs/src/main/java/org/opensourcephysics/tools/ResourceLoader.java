// Stand-in for the unserved simulation library, written from this project's callers.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Finds text resources as files or on the class path, as given or under the search paths. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) { if (!searchPaths.contains(path)) searchPaths.add(path); }
  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The text of the first match of the name, or null when there is none. */
  public static String getString(String name) {
    if (name.startsWith("./")) name = name.substring(2);
    List<String> candidates = new ArrayList<>(List.of(name));
    for (String path : searchPaths) candidates.add(path.endsWith("/") ? path+name : path+"/"+name);
    for (String candidate : candidates) {
      try {
        if (new File(candidate).isFile()) return Files.readString(new File(candidate).toPath());
        InputStream in = ResourceLoader.class.getResourceAsStream(candidate.startsWith("/") ? candidate : "/"+candidate);
        if (in!=null) try (in) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
      } catch (IOException exc) { }
    }
    return null;
  }
}
