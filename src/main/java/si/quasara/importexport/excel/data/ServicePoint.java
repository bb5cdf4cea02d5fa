/*
 * Named service point with an optional service area, colour and room flag. The name is fixed in
 * the constructor; the other fields start as null or false and are set afterwards.
 */
package si.quasara.importexport.excel.data;

public class ServicePoint {

    private final String name;
    private String serviceArea;
    private Color color;
    private boolean isRoom;

    public ServicePoint(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public boolean isRoom() {
        return isRoom;
    }

    public void setRoom(boolean room) {
        isRoom = room;
    }
}
