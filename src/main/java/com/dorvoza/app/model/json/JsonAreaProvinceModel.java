/*
 * Holds one province-level area with its id, name, abbreviation, parent id and a flag marking it
 * as a province. It also owns the list of JsonAreaCityListModel entries that sit under it. Every
 * value is set and read through plain accessors.
 */
package com.dorvoza.app.model.json;

import java.util.List;

public class JsonAreaProvinceModel
{
    private String abbreviation;
    private int aid;
    /**
     * Child entries of this area; the list stays null until setArealist is called.
     */
    private List<JsonAreaCityListModel> arealist;
    private String areaname;
    private boolean isprovince;
    private int parentid;
    public String getAbbreviation()
    {
        return abbreviation;
    }
    public int getAid()
    {
        return aid;
    }
    public List<JsonAreaCityListModel> getArealist()
    {
        return arealist;
    }
    public String getAreaname()
    {
        return areaname;
    }
    public int getParentid()
    {
        return parentid;
    }
    /**
     * The doubled prefix follows the boolean getter form is plus the field name, so the property
     * still maps to isprovince.
     */
    public boolean isIsprovince()
    {
        return isprovince;
    }
    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }
    public void setAid(int aid)
    {
        this.aid = aid;
    }
    public void setArealist(List<JsonAreaCityListModel> arealist)
    {
        this.arealist = arealist;
    }
    public void setAreaname(String areaname)
    {
        this.areaname = areaname;
    }
    public void setIsprovince(boolean isprovince)
    {
        this.isprovince = isprovince;
    }
    public void setParentid(int parentid)
    {
        this.parentid = parentid;
    }
}
