/**
 * One test case of the QA programs: an input PMML model file and the file its output goes to.
 */
class SingleTreeModel {
    String inFile;//one input PMML model file
    String outFile;//one output file for the input model
    boolean ok;

    /**
     * The extension check is case-sensitive, so a file ending in ".XML" is rejected.
     */
    public SingleTreeModel(String inFile, String outFile) {
        // For a file that does not end in ".xml", both paths stay null and the object is still
        // built, so runTest later receives a null input file.
        if (inFile.endsWith(".xml")) {
            this.inFile = inFile;
            this.outFile = outFile;
        } else {
            System.out.println("The input file is not PMML.");
        }
    }
}
