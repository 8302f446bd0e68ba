/*
 * Empty base type that implements Serializable, so every subclass is serializable without
 * declaring it again.
 */
package com.lornenia.bean.goods;

import java.io.Serializable;

public class BaseInfo extends Object implements Serializable {
}
