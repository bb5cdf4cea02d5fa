/*
 * Imports service points by column name, creating the converter on first use in the importer's
 * locale. The whole list is rejected when any name repeats.
 */
package si.quasara.importexport.excel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.converters.ExcelServicePointConverter;
import si.quasara.importexport.excel.converters.ServicePointConverter;
import si.quasara.importexport.excel.data.ServicePoint;

public abstract class AbstractServicePointImporter extends CellNameBasedImporter<ServicePoint> {
    private ServicePointConverter converter;

    @Override
    protected ServicePointConverter getConverter() {
        if (converter == null)
            converter = new ExcelServicePointConverter(getLocale());
        return converter;
    }

    @Override
    protected void validateRows(List<ServicePoint> list) throws ImportValidationException {
        Set<String> uniqueNames = new HashSet<>();
        for (ServicePoint servicePoint : list) {
            // Names are compared upper-cased, so "Bar" and "BAR" count as duplicates; the first
            // repeat throws and names the upper-cased value.
            final String name = servicePoint.getName().toUpperCase();
            if (uniqueNames.contains(name))
                throw new ImportValidationException("Duplicated service point name " + name + " in Excel file");
            uniqueNames.add(name);
        }
    }


}
