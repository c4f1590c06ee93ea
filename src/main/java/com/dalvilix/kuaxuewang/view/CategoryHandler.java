/*
 * Turns the practice page's category reply into default selections.
 * PracticeFragment.loadCategories passes this handler to a PostTask. handleMessage reads the reply
 * text from the message's "strRet" extra and parses it into the fragment's response. Based on
 * pageType, it then stores the subject, version and grade arrays and takes the first entry of each
 * as the shown label and current id.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

/**
 * Writes straight into the fragment's fields and label views. loadCategories runs only after
 * onCreateView has found subjectText, versionText and gradeText, so those views exist when a reply
 * lands.
 */
final class CategoryHandler extends Handler {
    final PracticeFragment practiceFragment;

    CategoryHandler(PracticeFragment practiceFragment) {
        this.practiceFragment = practiceFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress dialog doubles as a cancel flag: if it was closed before the reply came,
        // the reply is dropped and only a log line is written.
        if (ProgressHelper.progressDialog.isShowing()) {
            ProgressHelper.progressDialog.dismiss();
            // A negative what marks a failed request; zero or above carries a reply body to parse.
            if (msg.what >= 0) {

                try {
                    // Any failure from here on ends in the catch's generic toast, including an
                    // unparsable body, a missing key or an empty array.
                    String ret = UnicodeUtils.parseUnicode(msg.getData().getString("strRet"));
                    Logger.v("SampleListFragment4", ret);
                    practiceFragment.response = JSONObject.parseObject(ret);

                    // A negative errorcode shows the server's errormsg and returns early, skipping
                    // super.handleMessage; a missing errorcode unboxes null and throws.
                    int errorCode = practiceFragment.response.getInteger("errorcode");
                    if (errorCode < 0) {
                        Toast.makeText(practiceFragment.context, "返回异 常:" + practiceFragment.response.getString("errormsg"), Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        // 1 refreshes subject, version and grade; 2 refreshes version and grade; 3
                        // refreshes grade only; any other value changes nothing.
                        if (practiceFragment.pageType == 1) {

                            practiceFragment.subjectArray = practiceFragment.response.getJSONObject("msg").getJSONArray("kemuarr");
                            // A missing array is skipped, but an empty one throws at
                            // getJSONObject(0), and selectors set before it keep their new values.
                            // For example, kemuarr holding one entry with name A and id 7 shows
                            // "科目|A" and sets subjectId to "7".
                            if (practiceFragment.subjectArray != null) {
                                practiceFragment.subjectText.setText("科目|" + practiceFragment.subjectArray.getJSONObject(0).getString("name"));
                                practiceFragment.subjectId = practiceFragment.subjectArray.getJSONObject(0).getString("id");
                            }

                            practiceFragment.versionArray = practiceFragment.response.getJSONObject("msg").getJSONArray("banbenarr");
                            if (practiceFragment.versionArray != null) {
                                practiceFragment.versionText.setText("版本|" + practiceFragment.versionArray.getJSONObject(0).getString("name"));
                                practiceFragment.versionId = practiceFragment.versionArray.getJSONObject(0).getString("id");
                            }

                            practiceFragment.gradeArray = practiceFragment.response.getJSONObject("msg").getJSONArray("nianjiarr");
                            if (practiceFragment.gradeArray != null) {
                                practiceFragment.gradeText.setText("年级|" + practiceFragment.gradeArray.getJSONObject(0).getString("name"));
                                practiceFragment.gradeId = practiceFragment.gradeArray.getJSONObject(0).getString("id");
                            }
                        } else if (practiceFragment.pageType == 2) {
                            practiceFragment.versionArray = practiceFragment.response.getJSONObject("msg").getJSONArray("banbenarr");
                            if (practiceFragment.versionArray != null) {
                                practiceFragment.versionText.setText("版本|" + practiceFragment.versionArray.getJSONObject(0).getString("name"));
                                practiceFragment.versionId = practiceFragment.versionArray.getJSONObject(0).getString("id");
                            }

                            practiceFragment.gradeArray = practiceFragment.response.getJSONObject("msg").getJSONArray("nianjiarr");
                            if (practiceFragment.gradeArray != null) {
                                practiceFragment.gradeText.setText("年级|" + practiceFragment.gradeArray.getJSONObject(0).getString("name"));
                                practiceFragment.gradeId = practiceFragment.gradeArray.getJSONObject(0).getString("id");
                            }

                        } else if (practiceFragment.pageType == 3) {
                            practiceFragment.gradeArray = practiceFragment.response.getJSONObject("msg").getJSONArray("nianjiarr");
                            if (practiceFragment.gradeArray != null) {
                                practiceFragment.gradeText.setText("年级|" + practiceFragment.gradeArray.getJSONObject(0).getString("name"));
                                practiceFragment.gradeId = practiceFragment.gradeArray.getJSONObject(0).getString("id");
                            }
                        }


                    }

                } catch (Exception e) {
                    Toast.makeText(practiceFragment.context, "分类获取异常,请重新请求！", Toast.LENGTH_SHORT).show();

                }

            } else {

                // The code and the optional text are joined with no separator, so what -1 with
                // text "timeout" shows "请求失败：-1timeout".
                Toast.makeText(practiceFragment.context,
                        "请求失败：" + msg.what + msg.getData().getString("strRet", ""),
                        Toast.LENGTH_SHORT).show();

            }
            super.handleMessage(msg);
        } else {
            Logger.d("SampleListFragment4", "cancel login");
        }
    }
}
