package com.tools.tallybook;

import com.tools.tallybook.data.entity.Level3Bean;
import com.tools.tallybook.model.AddTallyModel;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddTallyModelTest extends AppTestBase {

    private static Level3Bean custom(String name) {
        Level3Bean bean = new Level3Bean("zc", "yinshi", name, 3, "ico_guozhi", "guozhi");
        bean.setCustom_tittle(name);
        return bean;
    }

    private static AddTallyModel model() {
        AddTallyModel model = new AddTallyModel();
        model.initData();
        return model;
    }

    @Test
    public void deleteKeepsOnlyDefaultsForRestoreRefusesDuplicatesAndPersists() {
        AddTallyModel model = model();
        Level3Bean office = model.getZCLevel3Beans().get(0);
        assertTrue(model.addZCBean(custom("Tea")));
        assertFalse(model.addZCBean(custom("Tea")));
        assertEquals(MyApplication.getContext().getString(R.string.this_category_already_exists), lastToast());
        assertEquals(29, model.getZCLevel3Beans().size());

        List<Level3Bean> zc = model.getZCLevel3Beans();
        model.deleteZCBean(zc.get(0));
        model.deleteZCBean(zc.get(0));
        assertEquals(27, model.getZCLevel3Beans().size());
        AddTallyModel other = model();
        Level3Bean second = other.getZCLevel3Beans().get(0);
        other.deleteZCBean(second);
        List<Level3Bean> deleted = model().getZCHadDeletedLevel3Beans();
        assertEquals(2, deleted.size());
        assertEquals(second.getTittle(), deleted.get(0).getTittle());
        assertEquals(office.getTittle(), deleted.get(1).getTittle());

        AddTallyModel later = model();
        later.deleteZCBeanFromDeleted(later.getZCHadDeletedLevel3Beans().get(1));
        AddTallyModel last = model();
        assertEquals(27, last.getZCLevel3Beans().size());
        assertEquals(office.getTittle(), last.getZCLevel3Beans().get(0).getTittle());
        assertEquals(1, last.getZCHadDeletedLevel3Beans().size());
    }
}
