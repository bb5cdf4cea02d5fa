/*
 * Imports parties by column name, creating the party converter on first use in the importer's
 * locale and accepting the converted list without any cross-row check.
 */
package si.quasara.importexport.excel;

import java.util.List;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.converters.ExcelPartyConverter;
import si.quasara.importexport.excel.converters.PartyConverter;
import si.quasara.importexport.excel.data.Party;

public abstract class AbstractPartyImporter extends CellNameBasedImporter<Party> {
    private PartyConverter converter;

    @Override
    protected PartyConverter getConverter() {
        // Created once, so later changes to getLocale do not reach it.
        if (converter == null)
            converter = new ExcelPartyConverter(getLocale());
        return converter;
    }

    @Override
    protected void validateRows(List<Party> list) throws ImportValidationException {
    }


}
