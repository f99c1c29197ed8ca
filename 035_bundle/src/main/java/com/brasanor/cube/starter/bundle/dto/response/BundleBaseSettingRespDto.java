/*
 * Carries one bundle's base description together with its settings, options and dependent
 * settings, all typed by classes nested in BundleSettingRespDto. It extends BundleBaseDto for the
 * shared fields.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;

import java.util.List;

public class BundleBaseSettingRespDto extends BundleBaseDto {

    /**
     * BundleLiquibase reads this through getBase().getDependencies() to build the bundle
     * dependency chain; a null value is skipped there.
     */
    private BundleBaseRespDto base;

    private List<BundleSettingRespDto.Setting> settings;

    private List<BundleSettingRespDto.Option> options;

    private List<BundleSettingRespDto.DepdSetting> depdSettings;

    public BundleBaseRespDto getBase() {
        return base;
    }

    public void setBase(BundleBaseRespDto base) {
        this.base = base;
    }

    public List<BundleSettingRespDto.Setting> getSettings() {
        return settings;
    }

    public void setSettings(List<BundleSettingRespDto.Setting> settings) {
        this.settings = settings;
    }

    public void setOptions(List<BundleSettingRespDto.Option> options) {
        this.options = options;
    }

    public List<BundleSettingRespDto.Option> getOptions() {
        return options;
    }


    public List<BundleSettingRespDto.DepdSetting> getDepdSettings() {
        return depdSettings;
    }

    public void setDepdSettings(List<BundleSettingRespDto.DepdSetting> depdSettings) {
        this.depdSettings = depdSettings;
    }
}
