/*
 * Reads the first sheet of an .xls workbook into ExcelRow and ExcelCell objects and turns the data
 * rows into DATA objects. convertRows fixes the order: loadRows fills rows and columnCount, then
 * performAfterRowsLoaded lets subclasses inspect the loaded rows. Strict mode then rejects the
 * file when any cell fails its converter, and getData converts each row and passes the result to
 * validateRows. Subclasses supply the locale, the converter per column and the row conversion. The
 * two flags decide whether the first row is treated as a header and whether bad rows are dropped
 * or abort the import.
 */
package si.quasara.importexport.excel;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.converters.ConverterException;
import si.quasara.importexport.excel.converters.ExcelCellConverter;

public abstract class AbstractImporter<DATA> implements Serializable {
    private boolean isFirstRowHeader = true;
    private boolean ignoreRowsWithErrors = true;
    private int columnCount;
    /**
     * Transient, so it is null after deserialization because field initializers do not run then;
     * getRows maps that to an empty list.
     */
    private transient List<ExcelRow> rows = new ArrayList<>();

    private void loadRows(InputStream inputStream) throws IOException {
        final HSSFWorkbook workbook = new HSSFWorkbook(inputStream);
        // We process only first sheet
        final Sheet sheet = workbook.getSheetAt(0);
        // Every row is padded to the widest row's width, so each loaded ExcelRow has exactly
        // columnCount cells.
        columnCount = countColumns(sheet);
        int rowIndex = 0;
        rows = new ArrayList<>();
        for (org.apache.poi.ss.usermodel.Row row : sheet) {
            final ExcelRow excelRow = new ExcelRow(workbook, rowIndex);
            for (int colIndex = 0; colIndex < columnCount; colIndex++) {
                // Missing cells come back as blank cells rather than null, so each ExcelCell built
                // here wraps a real cell.
                Cell cell = row.getCell(colIndex, org.apache.poi.ss.usermodel.Row.CREATE_NULL_AS_BLANK);
                excelRow.add(createExcelCell(workbook, cell, rowIndex, colIndex));
            }
            // Rows whose cells all have blank text are dropped and do not advance rowIndex.
            // Indexes therefore count non-empty rows, and the first non-empty row is the one
            // treated as header.
            if (!excelRow.isEmpty()) {
                rows.add(excelRow);
                rowIndex++;
            }
        }
    }

    protected List<DATA> convertRows(InputStream inputStream) throws ImportValidationException {
        try {
            loadRows(inputStream);
            performAfterRowsLoaded();
            // This checks every loaded row, header included, before any conversion happens.
            if (!isIgnoreRowsWithErrors() && !allRowsValid()) {
                throw new ImportValidationException("Errors in excel");
            }
            return getData();
        } catch (ImportValidationException ive) {
            throw ive;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract void performAfterRowsLoaded ()  throws ImportValidationException;

    protected abstract Locale getLocale();

    protected List<DATA> getData() throws ImportValidationException {
        List<DATA> list = new ArrayList<>();
        for (ExcelRow row : getDataRowsOnly()) {
            try {
                list.add(convertRow(row));
            } catch (Exception e) {
                if (!isIgnoreRowsWithErrors())
                    throw new RuntimeException("Cannot import row " + row.getIndex(), e);
            }
        }
        // Validation sees only the rows that converted successfully.
        validateRows(list);
        return list;
    }

    protected abstract void validateRows(List<DATA> list) throws ImportValidationException;

    protected abstract DATA convertRow(ExcelRow row) throws ConverterException;

    public abstract void doImport(InputStream inputStream);

    protected ExcelCell createExcelCell(final HSSFWorkbook workbook, final Cell cell, final int rowIndex, final int colIndex) {
        // Header cells get ExcelCellConverter.NULL instead of their column's converter. The stored
        // text comes from ExcelUtils.getAsString in the importer's locale.
        final ExcelCellConverter cellConverter = rowIndex == 0 && isFirstRowHeader() ? ExcelCellConverter.NULL : getCellConverterAt(colIndex);
        return new ExcelCell(workbook, cell, ExcelUtils.getAsString(cell, getLocale()), cellConverter, colIndex);
    }

    protected abstract ExcelCellConverter getCellConverterAt(final int colIndex);

    private int countColumns(Sheet sheet) {
        int columnCount = 0;
        for (org.apache.poi.ss.usermodel.Row row : sheet) {
            // getLastCellNum is one past the last cell index, and -1 for a row without cells, so
            // the maximum is the column count; rows ending at indexes 2 and 4 give 5.
            columnCount = Math.max(columnCount, row.getLastCellNum());
        }
        return columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }


    public List<ExcelRow> getRows() {
        return rows == null ? Collections.<ExcelRow>emptyList() : rows;
    }

    protected List<ExcelRow> getDataRowsOnly() {
        if (isFirstRowHeader()) {
            final ArrayList<ExcelRow> rows = new ArrayList<>(getRows());
            // The header is removed from a copy, leaving the loaded rows intact; with no loaded
            // rows, remove(0) throws IndexOutOfBoundsException.
            rows.remove(0);
            return rows;
        } else
            return getRows();
    }

    public List<?> getColumns() {
        // Returns one empty placeholder per column, so a columnCount of 3 gives three empty
        // strings.
        List<String> ret = new ArrayList<String>(columnCount);
        for (int i = 0; i < columnCount; i++) {
            ret.add("");
        }
        return ret;
    }

    protected boolean allRowsValid() {
        for (ExcelRow row : getRows()) {
            if (!row.isValid())
                return false;
        }
        return true;
    }

    public boolean isFirstRowHeader() {
        return isFirstRowHeader;
    }

    public void setFirstRowHeader(boolean firstRowHeader) {
        isFirstRowHeader = firstRowHeader;
    }

    public boolean isIgnoreRowsWithErrors() {
        return ignoreRowsWithErrors;
    }

    public void setIgnoreRowsWithErrors(boolean ignoreRowsWithErrors) {
        this.ignoreRowsWithErrors = ignoreRowsWithErrors;
    }
}
