/*
 * Inflates one committed layout through the data-binding entry point and checks that the binding
 * returned is the committed implementation, with its views tied to the packed resource ids.
 */
package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldalia.reader.databinding.ItemSettingGroupBinding;
import com.caldalia.reader.databinding.ItemSettingGroupBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's pipeline: resources packed by aapt2 with the committed ids, read by the committed binding classes. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

    @Test
    public void committedBindingInflatesItsLayoutThroughDataBindingUtil() {
        Application app = RuntimeEnvironment.getApplication();
        // A null parent with attach set to false returns a binding over a detached view tree.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.item_setting_group, null, false);

        // The generated implementation must come back, not only the abstract type, or the lookup
        // for this layout id failed.
        assertTrue(binding instanceof ItemSettingGroupBindingImpl);
        ItemSettingGroupBinding setting = (ItemSettingGroupBinding) binding;
        assertEquals(R.id.label, setting.label.getId());
        // The binding's root field and getRoot() must be the same view.
        assertEquals(setting.itemGroup, setting.getRoot());
    }
}
