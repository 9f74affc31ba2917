/*
 * Serializable marker interface with no members for types treated as JSON beans.
 */
package cn.briletia.common.json;

import java.io.Serializable;

public interface JSONBean extends Serializable {

}
