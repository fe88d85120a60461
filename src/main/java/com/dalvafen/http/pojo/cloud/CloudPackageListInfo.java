/*
 * Gson-filled catalogue reply; each CloudPackage's fields take the names of their JSON keys.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * The cloud-storage packages on sale.
 */
public class CloudPackageListInfo extends BaseInfo {

    /**
     * Null when the reply carries no list.
     */
    private List<CloudPackage> list;

    public List<CloudPackage> getList() {
        return list;
    }

    /** A package: id, name, recordings kept (days), service length (days) and unit price (cents). */
    public static class CloudPackage {

        private int id;
        private String name;
        /**
         * keep_days is how long recordings are kept, while service_days is how long the package
         * runs; for example, 7 and 30.
         */
        private int keep_days;
        private int service_days;
        /**
         * Cents per package, so 2500 shows as 25.00.
         */
        private int price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getKeep_days() {
            return keep_days;
        }

        public int getService_days() {
            return service_days;
        }

        public int getPrice() {
            return price;
        }
    }
}
