/*
 * Maps a text cell to a Unit. Localized names are matched first without regard to case, then the
 * enum constant name is tried, and Unit.X is the fallback.
 */
package si.quasara.importexport.excel.converters;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

import si.quasara.importexport.excel.data.Unit;

public class UnitExcelCellConverter extends ExcelCellConverter<Unit>{

	/**
	 * Keys are lower case, because convertUnit lowercases its input before the lookup; "lit" and
	 * "liter" both map to LIT.
	 */
	private Map<String, Unit> localizedUnits = new HashMap<>();

	public UnitExcelCellConverter(Locale locale) {
		super(locale);
		addLocalizedUnit("kg", Unit.KG);
		addLocalizedUnit("kos", Unit.KOS);
		addLocalizedUnit("lit", Unit.LIT);
		addLocalizedUnit("liter", Unit.LIT);
		addLocalizedUnit("m", Unit.M);
		addLocalizedUnit("m2", Unit.M2);
		addLocalizedUnit("ura", Unit.HR);
		addLocalizedUnit("eur", Unit.EUR);
	}

	private void addLocalizedUnit(String localizedUnit, Unit unit) {
		localizedUnits.put(localizedUnit, unit);
	}

	@Override
	public Unit convert(Cell cell) throws ConverterException {
		return convertUnit(getCellValue(cell));
	}

	public Unit convertUnit(String value){
		try{
			// A null value throws NullPointerException here, and that exception is not caught
			// below.
			Unit unit = localizedUnits.get(value.toLowerCase());
			// valueOf uses the original case, so "KG" matches through the map, while a constant
			// name missing from the map must match exactly.
			return unit == null ? Unit.valueOf(value) : unit;
		}catch(IllegalArgumentException e){
			// valueOf throws IllegalArgumentException when no constant matches, e.g. "box", which
			// yields Unit.X.
			return Unit.X;
		}
	}

}
