package cn.briletia.common.location;

/**
 * 这个接口中无任何内容
 */
public interface Locatable {
}
