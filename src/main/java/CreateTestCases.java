import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the test cases of the QA programs from the files of an input folder.
 */
public class CreateTestCases {

    /**
     * Returns one test case per file directly in <code>inputDir</code> (sub-folders are not
     * entered), in name order; each output file is <code>outDir</code>, a separator, the input's
     * base name and <code>extension</code>. <code>outDir</code> is created if it is missing.
     */
    public static SingleTreeModel[] createTestCases(String inputDir, String outDir, String extension) {
        File out = new File(Common.localPath(outDir));
        out.mkdirs();
        // listFiles returns null for a missing folder, a path that is not a folder, or an I/O
        // error. Each of these yields no test cases rather than an exception.
        File[] files = new File(Common.localPath(inputDir)).listFiles(File::isFile);
        if (files == null) {
            files = new File[0];
        }
        // Files sort by their path names, so the cases come out in the same order on every run.
        Arrays.sort(files);
        List<SingleTreeModel> cases = new ArrayList<SingleTreeModel>();
        for (File file : files) {
            String name = file.getName();
            // Only the last extension is cut: "a.b.xml" gives "a.b". A name with no dot is kept
            // whole.
            int dot = name.lastIndexOf('.');
            String baseName = dot < 0 ? name : name.substring(0, dot);
            String outFile = out.getPath() + File.separator + baseName + "." + extension;
            cases.add(new SingleTreeModel(file.getPath(), outFile));
        }
        return cases.toArray(new SingleTreeModel[0]);
    }
}
