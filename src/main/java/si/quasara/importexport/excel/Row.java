/*
 * Holds one exported row as a list of cell values, kept in the order they were added.
 */
package si.quasara.importexport.excel;

import java.util.ArrayList;
import java.util.List;

public class Row {

    private List<Object> cells = new ArrayList<>();

    public void addCell(Object cell) {
        this.cells.add(cell);
    }

    public List<Object> getCells() {
        return cells;
    }
}
