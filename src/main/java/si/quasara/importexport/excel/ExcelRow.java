/*
 * Collects the cells of one imported row, with its workbook and its position among non-empty rows.
 * It answers whether the row is valid or blank by asking each cell.
 */
package si.quasara.importexport.excel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelRow implements Serializable {
    private final HSSFWorkbook workbook;
    private List<ExcelCell> cells = new ArrayList<>();
    private int index;

    public ExcelRow(final HSSFWorkbook workbook, final int rowIndex) {
        this.workbook = workbook;
        this.index = rowIndex;
    }

    public HSSFWorkbook getWorkbook() {
        return workbook;
    }

    public int getIndex() {
        return index;
    }

    public void add(final ExcelCell cell) {
        cells.add(cell);
    }

    public List<ExcelCell> getCells() {
        // Returns the live list, so callers see and can change the row's cells.
        return cells;
    }

    /**
     * A row with no cells is both valid and empty.
     */
    public boolean isValid() {
        for (ExcelCell cell : cells) {
            if (!cell.isValid())
                return false;
        }
        return true;
    }

    public boolean isEmpty() {
        for (ExcelCell cell : cells) {
            if (!cell.isEmpty())
                return false;
        }
        return true;
    }

}
