/*
 * Text prefixes shared by price and quantity labels.
 */
package zzsk.com.basic_module.utils;

/**
 * 金额、数量前的符号
 */
public class SymbolHelp {
    public static final String rmb = "¥";
    public static final String cheng = "×";
}
