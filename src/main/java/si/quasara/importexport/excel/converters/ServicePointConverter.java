/*
 * Turns one spreadsheet row into a ServicePoint, reading cells by column name rather than by
 * position. initCellConverters binds each column key to a cell converter: text for name and
 * service area, colour for colour, boolean for room. handleRow passes the row to
 * createServicePoint, which requires a name before it fills the optional fields. The class is
 * abstract, so a subclass is needed to use it.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;
import java.util.Map;

import si.quasara.importexport.excel.CommonUtils;
import si.quasara.importexport.excel.ExcelRow;
import si.quasara.importexport.excel.RowImporterByName;
import si.quasara.importexport.excel.data.Color;
import si.quasara.importexport.excel.data.ServicePoint;

public abstract class ServicePointConverter extends RowImporterByName<ServicePoint> {

	/**
	 * Column keys: the same strings register the converters and look up the values, so changing
	 * one here affects both.
	 */
	public static final String	SERVICE_POINT_NAME			= "service_point_name";
	public static final String	SERVICE_POINT_SERVICE_AREA	= "service_point_service_area";
	public static final String	SERVICE_POINT_COLOR			= "service_point_color";
	public static final String	SERVICE_POINT_ROOM			= "service_point_room";

	public ServicePointConverter(Locale locale) {
		super(locale);
	}

	@Override
	protected void initCellConverters(Map<String, ExcelCellConverter> cellConvertersByName) {
		// Columns headed importer_ignore are registered as well, bound to
		// IgnoreExcelCellConverter.
		cellConvertersByName.put("importer_ignore", new IgnoreExcelCellConverter(locale));
		cellConvertersByName.put(SERVICE_POINT_NAME, new StringExcelCellConverter(locale));
		cellConvertersByName.put(SERVICE_POINT_SERVICE_AREA, new StringExcelCellConverter(locale));
		cellConvertersByName.put(SERVICE_POINT_COLOR, new ColorExcelCellConverter(locale));
		cellConvertersByName.put(SERVICE_POINT_ROOM, new BooleanExcelCellConverter(locale));
	}

	@Override
	public ServicePoint handleRow(ExcelRow row, Map<Integer, String> definedColumnTypes) throws ConverterException{
		return createServicePoint(row, definedColumnTypes);
	}

	private ServicePoint createServicePoint(ExcelRow row, Map<Integer, String> definedColumnTypes)
			throws ConverterException {
		String servicePointName = getRequiredFieldValue(row, definedColumnTypes, SERVICE_POINT_NAME);
		// An empty name fails the same way as a missing one, so the row throws ConverterException
		// and no nameless service point is created.
		if (CommonUtils.isNullOrEmpty(servicePointName)) {
			throw new ConverterException("Service point name should not be null.");
		}
		ServicePoint servicePoint = new ServicePoint(servicePointName);
		// These three fields are optional, so no check follows them.
		servicePoint.setServiceArea(getFieldValue(row, definedColumnTypes, SERVICE_POINT_SERVICE_AREA));
		servicePoint.setColor(getFieldValue(row, definedColumnTypes, SERVICE_POINT_COLOR));
		servicePoint.setRoom(getFieldValue(row, definedColumnTypes, SERVICE_POINT_ROOM));
		return servicePoint;
	}
}
