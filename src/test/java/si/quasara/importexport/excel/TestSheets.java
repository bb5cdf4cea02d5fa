/*
 * Provides the tests with three helpers. One builds .xls sheets in memory, one writes an
 * exporter's output to bytes and re-opens it, and one runs the bytes through an importer. It also
 * holds minimal importer subclasses that fix the locale to Slovenian. Every stream is held in
 * memory, so nothing touches the file system. Only Products keeps what doImport reads; the others
 * leave doImport empty, and tests call convertRows on them directly.
 */
package si.quasara.importexport.excel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.converters.ExcelGoogleContactConverter;
import si.quasara.importexport.excel.data.GoogleContact;
import si.quasara.importexport.excel.data.Party;
import si.quasara.importexport.excel.data.Product;
import si.quasara.importexport.excel.data.ServicePoint;
import si.quasara.importexport.excel.data.User;

/**
 * Sheets built with POI for the tests, and the importer subclasses that a caller would write.
 */
final class TestSheets {
    /**
     * The one locale used for all importers and the users exporter. It decides how text numbers
     * such as 0,25 are parsed.
     */
    static final Locale SL = new Locale("sl", "SI");

    private TestSheets() {
    }

    /**
     * One sheet row per array; a String becomes a text cell, a Number a numeric one, a Boolean a
     * flag, a Date a date; null leaves no cell.
     */
    static InputStream xls(Object[]... rows) throws IOException {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet();
        for (int r = 0; r < rows.length; r++) {
            HSSFRow row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                Object value = rows[r][c];
                // A skipped null leaves no cell at all, rather than a blank one, so the importer
                // sees the column as absent for that row.
                if (value != null) {
                    setValue(row.createCell(c), value);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    static void setValue(HSSFCell cell, Object value) {
        if (value instanceof Number) {
            // Every number is stored as a double, the only numeric type a POI cell has. An Integer
            // 2 therefore reads back as 2.0.
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            cell.setCellValue((Boolean) value);
        } else if (value instanceof Date) {
            cell.setCellValue((Date) value);
        } else {
            // Any other type is cast to String, so a value of another type fails here with a
            // ClassCastException.
            cell.setCellValue((String) value);
        }
    }

    /**
     * The .xls that the exporter writes for the items, ready to be read.
     */
    static <T> InputStream exported(AbstractExporter<T> exporter, List<T> items) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exporter.exportToExcelFile(out, items);
        return new ByteArrayInputStream(out.toByteArray());
    }

    static <T> List<T> exportAndRead(AbstractExporter<T> exporter, List<T> items, AbstractImporter<T> importer)
            throws IOException, ImportValidationException {
        // Round trip: the exporter's bytes are converted straight into items, without going
        // through doImport.
        return importer.convertRows(exported(exporter, items));
    }

    static <T> HSSFSheet exportedSheet(AbstractExporter<T> exporter, List<T> items) throws IOException {
        // The exported workbook is parsed again and its first sheet returned, so tests see exactly
        // what was written.
        return new HSSFWorkbook(exported(exporter, items)).getSheetAt(0);
    }

    static class Products extends AbstractProductImporter {
        List<Product> products;

        Products(boolean validateInputTaxRate) {
            super(validateInputTaxRate);
        }

        @Override
        protected Locale getLocale() {
            return SL;
        }

        @Override
        public void doImport(InputStream inputStream) {
            try {
                // Keeps the converted list in a field so a test can read it after calling
                // doImport.
                products = convertRows(inputStream);
            } catch (ImportValidationException e) {
                // Rethrows a validation failure unchecked, as the doImport override declares no
                // checked exception.
                throw new IllegalArgumentException(e);
            }
        }
    }

    static class Parties extends AbstractPartyImporter {
        @Override
        protected Locale getLocale() {
            return SL;
        }

        /**
         * Left empty: tests use convertRows on these importers and never call doImport.
         */
        @Override
        public void doImport(InputStream inputStream) {
        }
    }

    static class Users extends AbstractUserImporter {
        @Override
        protected Locale getLocale() {
            return SL;
        }

        @Override
        public void doImport(InputStream inputStream) {
        }
    }

    static class ServicePoints extends AbstractServicePointImporter {
        @Override
        protected Locale getLocale() {
            return SL;
        }

        @Override
        public void doImport(InputStream inputStream) {
        }
    }

    static class Contacts extends CellNameBasedImporter<GoogleContact> {
        /**
         * One converter, built with the Slovenian locale, serves every row. validateRows below
         * does nothing, so no row is ever rejected.
         */
        private final ExcelGoogleContactConverter converter = new ExcelGoogleContactConverter(SL);

        @Override
        protected RowImporterByName<GoogleContact> getConverter() {
            return converter;
        }

        @Override
        protected void validateRows(List<GoogleContact> list) {
        }

        @Override
        protected Locale getLocale() {
            return SL;
        }

        @Override
        public void doImport(InputStream inputStream) {
        }
    }
}
