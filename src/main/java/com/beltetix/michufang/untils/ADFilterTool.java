package com.beltetix.michufang.untils;

import android.content.Context;

import com.beltetix.michufang.R;

public class ADFilterTool {

    /**
     * One javascript: URL that removes every page element whose id is named in R.array.adBlockDiv.
     */
    public static String getClearAdDivJs(Context context) {
        StringBuilder js = new StringBuilder("javascript:");
        for (String id : context.getResources().getStringArray(R.array.adBlockDiv)) {
            js.append("var adDiv=document.getElementById('").append(id)
                    .append("');if(adDiv!=null){adDiv.parentNode.removeChild(adDiv);}");
        }
        return js.toString();
    }
}
