/*
 * Pairs the four service-point header labels with field keys prefixed "service_point_" through
 * addColumnLabelToMap in the constructor; COLOR has the same text as ExcelProductConverter.COLOR
 * but maps to its own key here.
 */
package si.quasara.importexport.excel.converters;

import java.util.Locale;

public class ExcelServicePointConverter extends ServicePointConverter
{
    public static final String NAME = "Miza";
    public static final String SERVICE_AREA = "Področje";
    public static final String COLOR = "Barva";
    public static final String ROOM = "Soba";

    public ExcelServicePointConverter(Locale locale)
    {
        super(locale);

        this.addColumnLabelToMap(NAME, "service_point_name");
        this.addColumnLabelToMap(SERVICE_AREA, "service_point_service_area");
        this.addColumnLabelToMap(COLOR, "service_point_color");
        this.addColumnLabelToMap(ROOM, "service_point_room");
    }
}
