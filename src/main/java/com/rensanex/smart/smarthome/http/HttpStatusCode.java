/*
 * Turns error codes from the backend into user-facing text and, for a few codes, into a
 * full-screen error activity. Every code is a static final String literal, so each one can be a
 * case label in a string switch and can be matched against the server's status code as text.
 * handlerError uses the code and the request URL to decide whether to launch GeneralErrorWindow
 * through showGeneralErrorWindow. getCodeMessage separately resolves a code to a localized string
 * and falls back to the network-error text. Neither method keeps state, so callers can use either
 * one or both, in any order.
 */
package com.rensanex.smart.smarthome.http;

import android.content.Intent;
import android.text.TextUtils;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.Utils;
import com.rensanex.smart.smarthome.window.GeneralErrorWindow;

/**
 * Has no instance state, and every member is static, so it is used through the class name.
 */
public class HttpStatusCode {


    /**
     * Plain HTTP status values such as 400, 401, 403, 404, 429, 500 and 503 are mixed in with the
     * longer service codes. getCodeMessage checks them all in the same switch, because a switch
     * case matches only exact text.
     */
    public static final String handler_not_found = "404";
    public static final String token_is_Expired = "401";
    /**
     * This code and token_is_Expired have different values and different resources, so each one
     * gives its own message.
     */
    public static final String token_out_of_expiered = "1004004011";
    public static final String gateWay_is_bound = "1004004010";
    public static final String device_offline = "1004004008";
    public static final String area_does_not_exist = "1004002004";
    public static final String create_room_over_limit_in_this_home = "1004003002";
    public static final String No_permission_to_operate_this_home = "1004001003";
    public static final String room_name_is_exist = "1004003005";
    public static final String create_area_over_limit_in_this_family = "1004002002";
    public static final String scenes_name_is_exist = "1004005004";
    public static final String home_does_not_exist = "1004001004";
    public static final String create_room_over_limit = "1004003001";
    public static final String No_such_Availability_Zone = "1004006004";
    public static final String area_name_is_exists = "1004002005";
    public static final String Failed_to_register_sip_account = "1004006001";
    public static final String Must_have_a_home = "1004001002";
    public static final String device_has_been_bound = "1004004013";
    public static final String the_scheduled_task_does_not_exist = "1004004014";
    public static final String gateWay_is_not_bind = "1004004012";
    public static final String Failed_to_delete_sip_account = "1004006002";
    public static final String home_over_limit = "1004001001";
    public static final String invitation_code_invalid = "1004008001";
    public static final String code_expired = "1004000002";
    public static final String create_area_over_limit = "1004002001";
    /**
     * This value differs from No_permission_to_operate_this_home and reads its own resource,
     * No_permission_to_operate_this_home2. The two can show different text even though their names
     * are alike.
     */
    public static final String No_permission_to_operate_this_home2 = "1004003003";
    public static final String room_does_not_exist = "1004003004";
    public static final String SIP_account_already_exists = "1004006003";

    public static final String No_permission_to_operate_this_area = "1004002003";
    public static final String device_over_limit = "1004004004";
    public static final String unbound_subset_does_not_exist = "1004004005";
    public static final String Device_does_not_exist = "1004004001";
    public static final String scenes_does_not_exist = "1004005001";
    public static final String is_not_internal_scenes = "1004005005";
    public static final String repeat_command = "1004005002";
    public static final String COMMAND_IS_EMPTY = "1004005003";

    public static final String current_home_not_exist = "1004001006";
    public static final String user_is_not_member_0f_home = "1004007003";
    public static final String member_is_exited_in_home = "1004007002";
    public static final String user_is_lack_of_atuth_to_change = "1004007004";
    /**
     * A leading minus makes this a different string from Name_already_exists ("1004000001"), and
     * the two get separate messages. A switch compares whole strings, so the sign matters.
     */
    public static final String authorized_token_lose = "-1004000001";
    public static final String There_is_no_owner_of_the_family = "1004007006";
    public static final String Permission_declined = "1001002014";
    /**
     * Device_off_line and device_offline have different values, but getCodeMessage gives both the
     * same device_offline resource.
     */
    public static final String Device_is_empty = "1002000003";
    public static final String Device_off_line = "1002000001";
    public static final String have_no_Unbound_device = "1004004006";
    public static final String User_not_exist = "1001002012";
    public static final String Username_is_illegal = "1001002001";
    public static final String Username_is_exist = "1001002002";
    public static final String Account_is_not_available = "1001002003";
    public static final String Phone_number_is_using = "1001002004";
    public static final String Account_generate_timeout = "1001002005";
    public static final String No_permission_to_operate_this_device = "1004004003";
    public static final String Verify_code_error = "1001002017";
    public static final String User_login_failed = "1001002016";
    public static final String the_family_is_full = "1004001010";
    public static final String User_does_not_join_home = "1004001007";
    public static final String The_family_is_over_staffed = "1004007005";
    public static final String Name_already_exists = "1004000001";
    public static final String Bind_email_failed = "1001002026";
    public static final String Bind_phone_failed = "1001002024";
    public static final String The_audit_record_has_been_completed = "1004008005";
    /**
     * No case in getCodeMessage handles this value, so it falls to the default branch and gets the
     * network-error text.
     */
    public static final String UNKNOW = "UNKNOW";
    /**
     * UNLOGINSTATE, UNLOGIN and LOGIN_AGAIN are three different codes, and all three resolve to
     * the same unlogin message.
     */
    public static final String UNLOGINSTATE = "3001";
    /**
     * This value and the default branch of getCodeMessage give the same network_error text, so an
     * unknown code looks like a network failure to the user.
     */
    public static final String NETWORK_ERROR = "-1";
    public static final String UNLOGIN = "-1001000002";
    public static final String LOGIN_AGAIN = "-4008";
    /**
     * This value differs from device_over_limit ("1004004004") only by its sign, and it has its
     * own resource.
     */
    public static final String the_device_config_be_not_exist = "-1004004004";


    public static final String An_unaudited_record_exists = "1004008002";
    public static final String already_submitted_your_application = "1004008003";
    public static final String The_device_is_out_of_use = "1004004009";
    public static final String Device_has_bind = "1002001002";
    public static final String Non_valid_actionable_audit_records = "1004008004";
    public static final String Account_destroy_translate_permission = "1004009002";
    public static final String The_user_has_been_destroyed = "1001002011";
    public static final String member_is_not_exited = "1004007001";
    public static final String The_user_has_been_blocked = "1001002009";
    public static final String account_is_froze = "1001002013";
    public static final String Verify_code_not_exist = "1001002035";
    public static final String device_Class_is_not_exit = "1004001008";
    public static final String home_name_is_exist = "1004001005";
    /**
     * This code resolves to the Verify_code_error text, not to the Verify_code_not_exist text that
     * its sibling "1001002035" uses.
     */
    public static final String Verify_code_not_exist1 = "1001002036";
    public static final String Phone_number_or_area_code_error = "1001002018";
    public static final String Phone_area_not_support = "1001002019";
    public static final String Phone_format_error = "1001002020";
    public static final String User_email_not_found = "1001002023";
    public static final String User_phone_number_not_found = "1001002022";
    public static final String Email_format_not_support = "1001002021";
    public static final String Email_is_using = "1001002006";
    /**
     * Error_code_38 and Error_code_39 return fixed English literals from getCodeMessage, so unlike
     * the other codes their text is not localized.
     */
    public static final String Error_code_38 = "1001002038";
    public static final String Error_code_39 = "1001002039";
    public static final String Password_not_match = "1001002015";
    public static final String The_user_has_been_locked = "1001002010";
    public static final String Too_Many_Requests = "429";
    /**
     * This code resolves to the send_code_too_much resource, whose name does not match the
     * constant's name.
     */
    public static final String Verify_code_send = "1001002034";

    public static final String parameter_is_check_failure = "400";
    /**
     * getCodeMessage maps this value and parameter_is_check_failure to the same message.
     */
    public static final String parameter_is_check_failure1 = "-1000000400";
    public static final String the_device_config_be_latest = "1004004002";
    public static final String forbidden_access = "403";
    public static final String upload_record_pic_param_error = "1004004007";
    /**
     * No case in getCodeMessage handles this value either, so it also gets the network-error text.
     */
    public static final String default_home_is_exist = "1004001009";
    public static final String Internal_Server_Error = "500";
    public static final String Service_Unavailable = "503";


    /**
     * A display label, not a status code, so neither switch has a case for it.
     */
    public static final String ERRCODE = "错误代码：";

    /**
     * Opens GeneralErrorWindow for six codes: device, home, room or scene not found, member
     * already in home, and user not in home. For each code except member_is_exited_in_home, it
     * first checks the URL that failed, and a request whose URL contains that code's endpoint
     * fragment gets no popup. Other codes do nothing here. A caller that also needs text calls
     * getCodeMessage as well.
     */
    public static void handlerError(String code, String url) {
        // A string switch calls hashCode on the code, so a null code throws NullPointerException.
        // Codes with no case fall through and do nothing.
        switch (code) {
            case HttpStatusCode.Device_does_not_exist:
                // contains is a substring test, so a URL with the endpoint path anywhere in it,
                // including a query string after it, is suppressed. A null url throws only when
                // one of these guarded codes matches.
                if (!url.contains("smarthome/api/devicequery/deviceattr")) {
                    showGeneralErrorWindow(HttpStatusCode.Device_does_not_exist, Utils.getString(R.string.Device_does_not_exist));
                }
                break;
            case HttpStatusCode.home_does_not_exist:
                if (!url.contains("smarthome/api/home/getHomeInfo")) {
                    showGeneralErrorWindow(HttpStatusCode.home_does_not_exist, Utils.getString(R.string.home_does_not_exist));
                }
                break;
            case HttpStatusCode.room_does_not_exist:
                if (!url.contains("smarthome/api/room/getRoomDetail")) {
                    showGeneralErrorWindow(HttpStatusCode.room_does_not_exist, Utils.getString(R.string.room_does_not_exist));
                }
                break;
            case HttpStatusCode.scenes_does_not_exist:
                // This fragment begins with a slash, unlike the others, but it is still matched as
                // a substring of the full URL.
                if (!url.contains("/smarthome/api/scenes/getDetails")) {
                    showGeneralErrorWindow(HttpStatusCode.scenes_does_not_exist, Utils.getString(R.string.scenes_does_not_exist));
                }
                break;
            case HttpStatusCode.member_is_exited_in_home:
                // This code has no URL check, so it opens the window for any request that returns
                // it.
                showGeneralErrorWindow(HttpStatusCode.member_is_exited_in_home, Utils.getString(R.string.member_is_exited_in_home));
                break;
            case HttpStatusCode.User_does_not_join_home:
                if (!url.contains("smarthome/api/purview/role/get")) {
                    showGeneralErrorWindow(HttpStatusCode.User_does_not_join_home, Utils.getString(R.string.User_does_not_join_home));
                }
                break;
        }

    }

    /**
     * Builds an explicit intent for GeneralErrorWindow and starts it from the application context,
     * not from an Activity. Each call launches a new window, so callers decide when an error
     * deserves one.
     */
    private static void showGeneralErrorWindow(String errorCode, String message) {
        Intent goHome = new Intent(MyApplication.getContext(), GeneralErrorWindow.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context. Without the flag, startActivity throws instead of showing the window.
        goHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message goes in under the key "content" and the code under "errorCode". Renaming a
        // key changes what reaches the window.
        goHome.putExtra("content", message);
        goHome.putExtra("errorCode", errorCode);
        MyApplication.getContext().startActivity(goHome);
    }


    /**
     * Resolves a code to localized text through Utils.getString and a string resource.
     * errorMessage, usually the server's own text, is returned only when the resolved string is
     * empty. For example, code "1004003004" gives R.string.room_does_not_exist. An unmapped code
     * such as default_home_is_exist reaches the default branch and gives the network-error text,
     * not errorMessage. A null code throws NullPointerException at the switch. Each case label
     * must be a distinct constant, because a repeated value would stop the switch from compiling.
     */
    public static String getCodeMessage(String errorMessage, String code) {
        // Starts empty, but every branch, including default, assigns it before the check below.
        // errorMessage therefore survives only when a resource resolves to an empty string.
        String message = "";
        switch (code) {
            case HttpStatusCode.Device_is_empty:
                message = Utils.getString(R.string.device_is_empty);
                break;
            case HttpStatusCode.Device_off_line:
                message = Utils.getString(R.string.device_offline);
                break;
            case HttpStatusCode.Device_does_not_exist:
                message = Utils.getString(R.string.Device_does_not_exist);
                break;
            case HttpStatusCode.Must_have_a_home:
                message = Utils.getString(R.string.Must_have_a_home);
                break;
            case HttpStatusCode.home_over_limit:
                message = Utils.getString(R.string.home_over_limit);
                break;
            case HttpStatusCode.home_does_not_exist:
                message = Utils.getString(R.string.home_does_not_exist);
                break;
            case HttpStatusCode.room_does_not_exist:
                message = Utils.getString(R.string.room_does_not_exist);
                break;
            case HttpStatusCode.scenes_does_not_exist:
                message = Utils.getString(R.string.scenes_does_not_exist);
                break;
            // LOGIN_AGAIN and UNLOGINSTATE share the unlogin resource with UNLOGIN further down.
            case HttpStatusCode.LOGIN_AGAIN:
                message = Utils.getString(R.string.unlogin);
                break;
            case HttpStatusCode.UNLOGINSTATE:
                message = Utils.getString(R.string.unlogin);
                break;
            case HttpStatusCode.member_is_exited_in_home:
                message = Utils.getString(R.string.member_is_exited_in_home);
                break;
            case HttpStatusCode.User_does_not_join_home:
                message = Utils.getString(R.string.User_does_not_join_home);
                break;
            case HttpStatusCode.repeat_command:
                message = Utils.getString(R.string.repeat_command);
                break;

            case HttpStatusCode.Internal_Server_Error:
                message = Utils.getString(R.string.Internal_Server_Error);
                break;
            case HttpStatusCode.Service_Unavailable:
                message = Utils.getString(R.string.Service_Unavailable);
                break;
            case HttpStatusCode.token_is_Expired:
                message = Utils.getString(R.string.token_is_Expired);
                break;
            case HttpStatusCode.handler_not_found:
                message = Utils.getString(R.string.handler_not_found);
                break;
            case HttpStatusCode.token_out_of_expiered:
                message = Utils.getString(R.string.token_out_of_expiered);
                break;
            case HttpStatusCode.gateWay_is_bound:
                message = Utils.getString(R.string.gateWay_is_bound);
                break;
            case HttpStatusCode.device_offline:
                message = Utils.getString(R.string.device_offline);
                break;
            case HttpStatusCode.area_does_not_exist:
                message = Utils.getString(R.string.area_does_not_exist);
                break;
            case HttpStatusCode.create_room_over_limit_in_this_home:
                message = Utils.getString(R.string.create_room_over_limit_in_this_home);
                break;
            case HttpStatusCode.No_permission_to_operate_this_home:
                message = Utils.getString(R.string.No_permission_to_operate_this_home);
                break;
            case HttpStatusCode.room_name_is_exist:
                message = Utils.getString(R.string.room_name_is_exist);
                break;
            case HttpStatusCode.create_area_over_limit_in_this_family:
                message = Utils.getString(R.string.create_area_over_limit_in_this_family);
                break;
            case HttpStatusCode.scenes_name_is_exist:
                message = Utils.getString(R.string.scenes_name_is_exist);
                break;
            case HttpStatusCode.create_room_over_limit:
                message = Utils.getString(R.string.create_room_over_limit);
                break;
            case HttpStatusCode.No_such_Availability_Zone:
                message = Utils.getString(R.string.No_such_Availability_Zone);
                break;
            case HttpStatusCode.area_name_is_exists:
                message = Utils.getString(R.string.area_name_is_exists);
                break;
            case HttpStatusCode.Failed_to_register_sip_account:
                message = Utils.getString(R.string.Failed_to_register_sip_account);
                break;
            case HttpStatusCode.device_has_been_bound:
                message = Utils.getString(R.string.device_has_been_bound);
                break;
            case HttpStatusCode.gateWay_is_not_bind:
                message = Utils.getString(R.string.gateWay_is_not_bind);
                break;
            case HttpStatusCode.Failed_to_delete_sip_account:
                message = Utils.getString(R.string.Failed_to_delete_sip_account);
                break;
            case HttpStatusCode.invitation_code_invalid:
                message = Utils.getString(R.string.invitation_code_invalid);
                break;
            case HttpStatusCode.unbound_subset_does_not_exist:
                message = Utils.getString(R.string.unbound_subset_does_not_exist);
                break;
            case HttpStatusCode.device_over_limit:
                message = Utils.getString(R.string.device_over_limit);
                break;
            case HttpStatusCode.is_not_internal_scenes:
                message = Utils.getString(R.string.is_not_internal_scenes);
                break;
            case HttpStatusCode.COMMAND_IS_EMPTY:
                message = Utils.getString(R.string.COMMAND_IS_EMPTY);
                break;
            case HttpStatusCode.current_home_not_exist:
                message = Utils.getString(R.string.current_home_not_exist);
                break;
            case HttpStatusCode.user_is_not_member_0f_home:
                message = Utils.getString(R.string.user_is_not_member_0f_home);
                break;
            case HttpStatusCode.user_is_lack_of_atuth_to_change:
                message = Utils.getString(R.string.user_is_lack_of_atuth_to_change);
                break;
            case HttpStatusCode.There_is_no_owner_of_the_family:
                message = Utils.getString(R.string.There_is_no_owner_of_the_family);
                break;
            case HttpStatusCode.Permission_declined:
                message = Utils.getString(R.string.Permission_declined);
                break;
            case HttpStatusCode.SIP_account_already_exists:
                message = Utils.getString(R.string.SIP_account_already_exists);
                break;
            case HttpStatusCode.The_user_has_been_destroyed:
                message = Utils.getString(R.string.The_user_has_been_destroyed);
                break;
            case HttpStatusCode.User_not_exist:
                message = Utils.getString(R.string.User_not_exist);
                break;
            case HttpStatusCode.Username_is_illegal:
                message = Utils.getString(R.string.Username_is_illegal);
                break;
            case HttpStatusCode.Username_is_exist:
                message = Utils.getString(R.string.Username_is_exist);
                break;
            case HttpStatusCode.Account_is_not_available:
                message = Utils.getString(R.string.Account_is_not_available);
                break;
            case HttpStatusCode.Phone_number_is_using:
                message = Utils.getString(R.string.Phone_number_is_using);
                break;
            case HttpStatusCode.Account_generate_timeout:
                message = Utils.getString(R.string.Account_generate_timeout);
                break;
            case HttpStatusCode.Verify_code_error:
                message = Utils.getString(R.string.Verify_code_error);
                break;
            case HttpStatusCode.User_login_failed:
                message = Utils.getString(R.string.User_login_failed);
                break;
            case HttpStatusCode.the_family_is_full:
                // The resource id here is ther_family_is_full, so a rename must update both names.
                message = Utils.getString(R.string.ther_family_is_full);
                break;
            case HttpStatusCode.Name_already_exists:
                message = Utils.getString(R.string.Name_already_exists);
                break;
            case HttpStatusCode.Bind_email_failed:
                message = Utils.getString(R.string.Bind_email_failed);
                break;
            case HttpStatusCode.Bind_phone_failed:
                message = Utils.getString(R.string.Bind_phone_failed);
                break;
            case HttpStatusCode.The_family_is_over_staffed:
                message = Utils.getString(R.string.The_family_is_over_staffed);
                break;
            case HttpStatusCode.The_audit_record_has_been_completed:
                message = Utils.getString(R.string.The_audit_record_has_been_completed);
                break;
            case HttpStatusCode.code_expired:
                message = Utils.getString(R.string.code_expired);
                break;

            case HttpStatusCode.An_unaudited_record_exists:
                message = Utils.getString(R.string.An_unaudited_record_exists);
                break;
            case HttpStatusCode.already_submitted_your_application:
                message = Utils.getString(R.string.already_submitted_your_application);
                break;
            case HttpStatusCode.The_device_is_out_of_use:
                message = Utils.getString(R.string.The_device_is_out_of_use);
                break;
            case HttpStatusCode.Device_has_bind:
                // The resource id devices_has_bind differs from the constant name Device_has_bind.
                message = Utils.getString(R.string.devices_has_bind);
                break;
            case HttpStatusCode.the_device_config_be_latest:
                message = Utils.getString(R.string.the_device_config_be_latest);
                break;
            case HttpStatusCode.No_permission_to_operate_this_device:
                message = Utils.getString(R.string.No_permission_to_operate_this_device);
                break;
            case HttpStatusCode.Non_valid_actionable_audit_records:
                message = Utils.getString(R.string.Non_valid_actionable_audit_records);
                break;

            case HttpStatusCode.Account_destroy_translate_permission:
                message = Utils.getString(R.string.Account_destroy_translate_permission);
                break;
            case HttpStatusCode.the_device_config_be_not_exist:
                message = Utils.getString(R.string.the_device_config_be_not_exist);
                break;


            case HttpStatusCode.forbidden_access:
                message = Utils.getString(R.string.forbidden_access);
                break;
            case HttpStatusCode.authorized_token_lose:
                message = Utils.getString(R.string.authorized_token_lose);
                break;
            case HttpStatusCode.have_no_Unbound_device:
                message = Utils.getString(R.string.have_no_Unbound_device);
                break;
            case HttpStatusCode.upload_record_pic_param_error:
                message = Utils.getString(R.string.upload_record_pic_param_error);
                break;
            case HttpStatusCode.the_scheduled_task_does_not_exist:
                message = Utils.getString(R.string.the_scheduled_task_does_not_exist);
                break;
            case HttpStatusCode.No_permission_to_operate_this_area:
                message = Utils.getString(R.string.No_permission_to_operate_this_area);
                break;
            case HttpStatusCode.create_area_over_limit:
                message = Utils.getString(R.string.create_area_over_limit);
                break;

            // The server-side parameter code and HTTP 400 both resolve to
            // parameter_is_check_failure.
            case HttpStatusCode.parameter_is_check_failure1:
                message = Utils.getString(R.string.parameter_is_check_failure);
                break;
            case HttpStatusCode.parameter_is_check_failure:
                message = Utils.getString(R.string.parameter_is_check_failure);
                break;

            // Reuses Verify_code_error, while Verify_code_not_exist below has its own resource.
            case HttpStatusCode.Verify_code_not_exist1:
                message = Utils.getString(R.string.Verify_code_error);
                break;
            case HttpStatusCode.The_user_has_been_blocked:
                message = Utils.getString(R.string.The_user_has_been_blocked);
                break;
            case HttpStatusCode.member_is_not_exited:
                message = Utils.getString(R.string.member_is_not_exited);
                break;
            case HttpStatusCode.account_is_froze:
                message = Utils.getString(R.string.account_is_froze);
                break;
            case HttpStatusCode.Verify_code_not_exist:
                message = Utils.getString(R.string.Verify_code_not_exist);
                break;
            case HttpStatusCode.device_Class_is_not_exit:
                message = Utils.getString(R.string.device_Class_is_not_exit);
                break;
            case HttpStatusCode.home_name_is_exist:
                message = Utils.getString(R.string.home_name_is_exist);
                break;
            case HttpStatusCode.No_permission_to_operate_this_home2:
                message = Utils.getString(R.string.No_permission_to_operate_this_home2);
                break;
            /**
             * 登录
             */
            case HttpStatusCode.Phone_number_or_area_code_error:
                message = Utils.getString(R.string.Phone_number_or_area_code_error);
                break;
            case HttpStatusCode.Phone_area_not_support:
                message = Utils.getString(R.string.Phone_area_not_support);
                break;
            case HttpStatusCode.Phone_format_error:
                message = Utils.getString(R.string.Phone_format_error);
                break;
            case HttpStatusCode.User_email_not_found:
                message = Utils.getString(R.string.User_email_not_found);
                break;
            case HttpStatusCode.User_phone_number_not_found:
                message = Utils.getString(R.string.User_phone_number_not_found);
                break;
            case HttpStatusCode.Email_format_not_support:
                message = Utils.getString(R.string.Email_format_not_support);
                break;
            case HttpStatusCode.Email_is_using:
                message = Utils.getString(R.string.Email_is_using);
                break;
            // Plain literals are used for these two codes, so they show in English whatever the
            // device locale.
            case HttpStatusCode.Error_code_38:
                message = "tenant not exist or disable";
                break;
            case HttpStatusCode.Error_code_39:
                message = "application not exist or disable";
                break;
            case HttpStatusCode.Password_not_match:
                message = Utils.getString(R.string.Password_not_match);
                break;
            case HttpStatusCode.The_user_has_been_locked:
                message = Utils.getString(R.string.The_user_has_been_locked);
                break;
            case HttpStatusCode.Too_Many_Requests:
                message = Utils.getString(R.string.Too_Many_Requests);
                break;
            case HttpStatusCode.Verify_code_send:
                // Maps the Verify_code_send code to the send_code_too_much resource.
                message = Utils.getString(R.string.send_code_too_much);
                break;

            // Unqualified names refer to this class's own constants, the same as the
            // HttpStatusCode.-prefixed labels.
            case NETWORK_ERROR:
                message = Utils.getString(R.string.network_error);
                break;
            case UNLOGIN:
                message = Utils.getString(R.string.unlogin);
                break;
            // Any code not listed above, such as UNKNOW, gets the same text as NETWORK_ERROR.
            default:
                message = Utils.getString(R.string.network_error);
                break;
        }
        // Returns errorMessage only when the chosen resource is empty. If both are empty, it
        // returns the empty errorMessage as is.
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return errorMessage;
    }
}
