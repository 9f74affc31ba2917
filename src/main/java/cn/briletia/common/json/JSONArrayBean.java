/*
 * List-like JSONBean exposing an element class, indexed reads and appends.
 */
package cn.briletia.common.json;

public interface JSONArrayBean extends JSONBean {
	public Class getGenericClass();
	public Object get(int i);
	public boolean add(JSONBean object);
}
