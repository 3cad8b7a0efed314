import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Helpers shared by the QA programs: file names, output files, and the mapping of the programs'
 * Windows paths onto this machine.
 */
public class Common {

    /**
     * Maps a path the programs name onto this machine. A build-tree path (one leading backslash,
     * {@code \a\b}) becomes {@code <qa.data>/a/b}; a share path ({@code \\host\QA\x}) becomes
     * {@code <qa.share>/QA/x}, whatever the host. With the system property unset, or for any other
     * path, the path is used as written.
     */
    public static String localPath(String path) {
        // root stays null when the path starts with no backslash or the system property for its
        // kind is unset, and then the path is returned as written.
        String root = null;
        String rest = null;
        if (path.startsWith("\\\\")) {
            root = System.getProperty("qa.share");
            // The host ends at the first backslash after the leading two. For "\\srv\QA\x" that is
            // index 5, so rest is "\QA\x". A bare "\\srv" gives an empty rest and maps to the
            // share root itself.
            int hostEnd = path.indexOf('\\', 2);
            rest = hostEnd < 0 ? "" : path.substring(hostEnd);
        } else if (path.startsWith("\\")) {
            root = System.getProperty("qa.data");
            rest = path;
        }
        if (root == null) {
            return path;
        }
        // rest keeps its leading backslash, so it becomes the separator between the root and the
        // rest.
        return root + rest.replace('\\', File.separatorChar);
    }

    /**
     * Returns the file's name without its folder; both separators count.
     */
    public static String fileName(String path) {
        // Both lastIndexOf calls give -1 when there is no separator, so cut + 1 is 0 and the whole
        // string is returned. "a\b/c.xml" gives "c.xml".
        int cut = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(cut + 1);
    }

    /**
     * Opens a new text file <code>folder + name + "." + extension</code>, creating the folder if it
     * is missing.
     */
    public PrintStream createTextOutFile(String folder, String name, String extension)
            throws FileNotFoundException {
        File file = new File(localPath(folder + name + "." + extension));
        // A bare file name has no parent, so there is no folder to create. The result of mkdirs is
        // ignored; a folder that cannot be made shows up as the FileNotFoundException of the open
        // below.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // false truncates any existing file rather than appending to it.
        return new PrintStream(new FileOutputStream(file, false));
    }

    /**
     * Closes the report that System.out points at, if it is not the console, and gives the console
     * back.
     */
    public static void restoreConsole(PrintStream console) {
        // This is an identity check. When System.out is still the console, nothing is closed.
        if (System.out != console) {
            System.out.close();
            System.setOut(console);
        }
    }
}
