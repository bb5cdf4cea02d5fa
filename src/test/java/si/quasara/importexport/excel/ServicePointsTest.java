/*
 * Imports service points from hand-built sheets, reading the name, area, colour and room flag by
 * header label. It also checks that names which differ only in case are rejected as duplicates.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static si.quasara.importexport.excel.TestSheets.xls;

import java.util.List;

import org.junit.jupiter.api.Test;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.data.Color;
import si.quasara.importexport.excel.data.ServicePoint;

class ServicePointsTest {

    private static final Object[] HEADER = {"Miza", "Področje", "Barva", "Soba"};

    @Test
    void importReadsNameAreaColourAndRoom() throws Exception {
        // The room flag is accepted either as the text ne, read as false, or as a real boolean
        // cell. The colour cell is missing in the second row and reads as null.
        List<ServicePoint> points = new TestSheets.ServicePoints().convertRows(xls(HEADER,
                new Object[]{"Miza 1", "Terasa", "#00ff00", "ne"},
                new Object[]{"Salon", "Notranjost", null, true}));

        ServicePoint table = points.get(0);
        assertEquals("Miza 1", table.getName());
        assertEquals("Terasa", table.getServiceArea());
        assertEquals(new Color("#00ff00"), table.getColor());
        assertFalse(table.isRoom());
        assertNull(points.get(1).getColor());
        assertTrue(points.get(1).isRoom());
    }

    @Test
    void duplicateNamesAreRejectedWhateverTheirCase() {
        // Miza 1 and MIZA 1 count as the same name, so the whole import fails with an
        // ImportValidationException instead of returning rows.
        ImportValidationException e = assertThrows(ImportValidationException.class,
                () -> new TestSheets.ServicePoints().convertRows(xls(HEADER,
                        new Object[]{"Miza 1", "Terasa", null, false},
                        new Object[]{"MIZA 1", "Notranjost", null, false})));
        assertEquals("Duplicated service point name MIZA 1 in Excel file", e.getMessage());
    }
}
