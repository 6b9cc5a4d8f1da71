/*
 * Carries an int count beside a list of JsonAreaProvinceModel entries; no code here ties count to
 * the list size, so the two can differ.
 */
package com.dorvoza.app.model.json;

import java.util.List;

public class JsonAreaBodyModel
{
    private int count;
    private List<JsonAreaProvinceModel> tag;
    public int getCount()
    {
        return count;
    }
    public List<JsonAreaProvinceModel> getTag()
    {
        return tag;
    }
    public void setCount(int count)
    {
        this.count = count;
    }
    public void setTag(List<JsonAreaProvinceModel> tag)
    {
        this.tag = tag;
    }
}
