/*
 * Turns a list of domain objects into a single-sheet .xls workbook or a CSV file. Subclasses
 * supply the sheet title, the header row and the cells for each object. createExporter builds the
 * whole workbook in memory through ExcelExporter. The public methods differ only in where the
 * bytes go and whether the stream is opened and closed here.
 */
package si.quasara.importexport.excel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExporter<DATA> {
    private static final int MAX_ROWS_PER_FILE = Integer.MAX_VALUE;

    /**
     * Export Excel to File.
     */
    public void exportToExcelFile(File file, List<DATA> rows)
            throws IOException {
        // The file is opened before the workbook is built, so a failing conversion still leaves
        // the file created and emptied.
        FileOutputStream fileOut = new FileOutputStream(file);
        try {
            exportToExcelFile(fileOut, rows);
        } finally {
            fileOut.close();
        }
    }

    /**
     * Export Excel to OutputStream.
     */
    public void exportToExcelFile(OutputStream fileOut, List<DATA> rows)
            throws IOException {
        // The stream is left open, and the caller remains responsible for it.
        createExporter(rows).write(fileOut);
    }

    private ExcelExporter createExporter(List<DATA> rows) {
        // Each call builds a fresh workbook with one sheet: the subclass's header row first, then
        // one row per object with its cells in the order convertToRow yields them.
        ExcelExporter exporter = new ExcelExporter();
        exporter.addSheet(getSheetTitle());
        addHeaderRow(exporter);
        for (DATA row : rows) {
            exporter.addRow();
            for (Object cell : convertToRow(row).getCells()) {
                exporter.addColumn(cell);
            }
        }
        return exporter;
    }

    public void exportToCsvFile(File file, List<DATA> rows, String charset) throws IOException {
        // Building before opening means a failing conversion never touches an existing file.
        ExcelExporter exporter = createExporter(rows);
        FileOutputStream fileOut = new FileOutputStream(file);
        try {
            exporter.writeCsv(fileOut, charset);
        } finally {
            fileOut.close();
        }
    }

    protected abstract String getSheetTitle();

    protected abstract Row convertToRow(DATA data);

    protected abstract void addHeaderRow(ExcelExporter exporter);

    public List<File> exportToMultipleExcelFiles(List<DATA> rows)
            throws IOException {
        List<File> files = new ArrayList<>();
        // With MAX_ROWS_PER_FILE at Integer.MAX_VALUE, 500 rows give one partition of 0 to 500.
        // rowCount then jumps past the size and the loop ends with one file; an empty list gives
        // no file.
        for (int i = 0, rowCount = 0; rowCount < rows.size();) {
            // Files land in the working directory under a fixed prefix, numbered from 1 by the
            // pre-increment.
            File file = new File("artikli_iz_advantika" + ++i + ".xls");
            List<DATA> partition = rows.subList(rowCount, Math.min(rows.size(),
                    rowCount + MAX_ROWS_PER_FILE));
            exportToExcelFile(file, partition);
            rowCount += MAX_ROWS_PER_FILE;
            files.add(file);
        }
        return files;
    }
}
