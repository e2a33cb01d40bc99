/*
 * Holds the short and full spellings plus the Chinese name of an entry, and uses them as search
 * keys.
 */
package com.rensanex.smart.smarthome.view.Tools;

public class CountrySortToken {
    public String simpleSpell;  // 简拼
    public String wholeSpell;   // 全拼
    public String chName;       // 中文名

    /**
     * Empty defaults let callers run string methods on these fields without null checks.
     */
    public CountrySortToken(){
        simpleSpell = "";
        wholeSpell = "";
        chName = "";
    }
}
