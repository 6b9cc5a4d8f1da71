/*
 * Holds one entry of a province's nested area list: an id, a name, an abbreviation and a parent
 * id, each read and written through plain accessors.
 */
package com.dorvoza.app.model.json;

public class JsonAreaCityListModel
{
    private String abbreviation;
    private int aid;
    private String areaname;
    /**
     * Stored as an int, so an entry whose parent id was never set reads 0 rather than null.
     */
    private int parentid;
    public String getAbbreviation()
    {
        return abbreviation;
    }
    public int getAid()
    {
        return aid;
    }
    public String getAreaname()
    {
        return areaname;
    }
    public int getParentid()
    {
        return parentid;
    }
    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }
    public void setAid(int aid)
    {
        this.aid = aid;
    }
    public void setAreaname(String areaname)
    {
        this.areaname = areaname;
    }
    public void setParentid(int parentid)
    {
        this.parentid = parentid;
    }
}
