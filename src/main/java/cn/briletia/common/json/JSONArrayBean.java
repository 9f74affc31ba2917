package cn.briletia.common.json;

public interface JSONArrayBean extends JSONBean {
	public Class getGenericClass();
	public JSONBean get(int i);
	public boolean add(JSONBean object);
}
