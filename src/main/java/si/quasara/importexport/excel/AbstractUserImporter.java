/*
 * Imports users by column name with a user converter built on first use in the importer's locale;
 * the converted list is accepted without cross-row checks.
 */
package si.quasara.importexport.excel;

import java.util.List;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.converters.ExcelUserConverter;
import si.quasara.importexport.excel.converters.UserConverter;
import si.quasara.importexport.excel.data.User;

public abstract class AbstractUserImporter extends CellNameBasedImporter<User> {
    private UserConverter converter;

    @Override
    protected UserConverter getConverter() {
        // Created once, so the locale it uses is fixed at first use.
        if (converter == null)
            converter = new ExcelUserConverter(getLocale());
        return converter;
    }

    @Override
    protected void validateRows(List<User> list) throws ImportValidationException {
    }
}
